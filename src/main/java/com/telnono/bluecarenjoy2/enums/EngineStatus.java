package com.telnono.bluecarenjoy2.enums;

public enum EngineStatus {
    /**
     * Engine state is unknown, so neither LOCKED nor UNLOCKED applies.
     */
    UNDEFINED,

    /**
     * Indicates whether the engine is LOCKED
     */
    LOCKED,

    /**
     * Indicates whether the engine is UNLOCKED
     */
    UNLOCKED
}
