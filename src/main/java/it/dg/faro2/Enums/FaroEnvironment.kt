package it.dg.faro2.Enums

/**
 * An enum representing the different environment modes for FARO.
 */
enum class FaroEnvironment {
    /** The development environment, typically used during active development and testing. */
    DEVELOPMENT,

    /** The test environment, suitable for test deployments and pre-production validation. */
    TEST,

    /** The production environment, used for live and publicly available deployments. */
    PRODUCTION
}
