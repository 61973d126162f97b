/*
 * Stand-in server (stubs/): the backend's CommandJsonPort, the remote commands to the car. Command 1 opens
 * the car: on a paid reservation the car is asked to open (the reservation history then shows it opening,
 * opened, and the rental started, the PIN asked next); during the rental it opens the doors again. A forced
 * open names the car by the identifier the customer read on it.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonObject;

final class CommandPort extends JsonPort {
    static final int OPEN = 1;

    CommandPort() {
        super("/evm/app2/foservices/CommandJsonPort", "COM");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        if (!call.is("executeCommandService")) {
            return null;
        }
        Backend.Reservation reservation = call.reservation("reservationID");
        String identifier = call.str("carIdentifier");
        if (identifier != null && !identifier.isEmpty()
                && !str(reservation.car, "carIdentifier").toUpperCase().endsWith(identifier.toUpperCase())) {
            throw new Fault("COM-EXE-404", "identifier does not match the car");
        }
        int command = call.num("commandID", 0);
        if (reservation.state == 0) {
            if (reservation.subState != ReservationPort.SUB_RESERVED) {
                throw new Fault("COM-EXE-CAR-406", "payment not authorised");
            }
            if (command != OPEN) {
                throw new Fault("COM-EXE-405", "the rental has not started");
            }
            // the command is on its way to the car; the reservation waits for it (the history moves on)
            reservation.subState = ReservationPort.SUB_OPENING;
            reservation.boxMoved = System.currentTimeMillis();
        } else if (reservation.state != 4) {
            throw new Fault("COM-EXE-405", "no rental");
        }
        reservation.lastCommand = command;
        reservation.doorsOpened = command == OPEN;
        return obj();
    }
}
