/*
 * Holds an APDU request whose fields are set on ApduRequest.Builder. The builder's build method
 * checks the fields that the chosen mode requires, then the private constructor copies every
 * builder field into the request. Getters expose the payload, pin, serial number and user id, and
 * the service id is read only as a byte.
 */
package apdu;

public final class ApduRequest {


    private byte mode;
    private String serialNumber;
    private Long userId;

    private String pin;

    private String serviceId;

    private TaggedData payload;
    private byte type;

    public TaggedData getPayload() {
        return payload;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * The service id is parsed as a short and then narrowed to its low 8 bits, so "300" gives 44;
     * a non-numeric value throws NumberFormatException.
     */
    public byte getServiceIdByte() {
        return (byte) Short.parseShort(this.serviceId);
    }

    public Long getUserId() {
        return userId;
    }

    private String ctrSeed;



    public static class Builder {

        private byte mode;
        private String serialNumber;
        private Long userId;
        private String pin;
        private String serviceId;

        private TaggedData payload;
        private byte type;
        private String ctrSeed;

        /**
         * Returns false for null or for text that is not an int, so "12" passes and "1a" or ""
         * fails.
         */
        private static boolean isNumeric(String strNum) {
            try {
                Integer.parseInt(strNum);
            } catch (NumberFormatException | NullPointerException nfe) {
                return false;
            }
            return true;
        }

        public ApduRequest build() {

            // Modes outside 0 to 6 skip every check. An unset mode is 0, which requires
            // serialNumber and userId.
            switch (mode) {

                case 0:
                case 1:
                case 2:

                    if (serialNumber == null) {
                        throw new IllegalArgumentException("serialNumber not be null");
                    }
                    if (userId == null) {
                        throw new IllegalArgumentException("userId not be null");
                    }

                    break;
                // Mode 3 needs a pin and userId but no serial number.
                case 3:

                    if (pin == null) {
                        throw new IllegalArgumentException("pin not be null");
                    }
                    if (userId == null) {
                        throw new IllegalArgumentException("userId not be null");
                    }

                    break;
                case 4:

                    // A non-numeric service id throws the same message as a missing one.
                    if (serviceId == null || !isNumeric(serviceId)) {
                        throw new IllegalArgumentException("serviceId not be null");
                    }
                    if (payload == null) {
                        throw new IllegalArgumentException("datapayload not be null");
                    }

                    break;
                // Mode 5 requires a ctrSeed and rejects a type equal to 1.
                case 5:

                    if (type == 1) {
                        throw new IllegalArgumentException("type not be null");
                    }
                    if (ctrSeed == null) {
                        throw new IllegalArgumentException("ctrSeed not be null");
                    }

                    break;
                // Mode 6 needs only userId.
                case 6:
                    if (userId == null) {
                        throw new IllegalArgumentException("userId not be null");
                    }

                    break;
            }

            return new ApduRequest(this);
        }


        public Builder setPayload(TaggedData payload) {
            this.payload = payload;
            return this;
        }

        public Builder setMode(byte mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCtrSeed(String ctrSeed) {
            this.ctrSeed = ctrSeed;
            return this;
        }

    }

    /**
     * Setting builder fields after build does not change this request, although the payload is the
     * same TaggedData object the builder held.
     */
    private ApduRequest(Builder builder) {

        this.mode = builder.mode;
        this.serialNumber = builder.serialNumber;
        this.userId = builder.userId;
        this.pin = builder.pin;
        this.serviceId = builder.serviceId;
        this.payload = builder.payload;
        this.type = builder.type;
        this.ctrSeed = builder.ctrSeed;

    }


}
