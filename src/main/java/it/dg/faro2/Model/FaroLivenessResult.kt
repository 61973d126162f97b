package it.dg.faro2.Model

import java.util.HashMap

/**
 * Result of a liveness operation.
 *
 * @property data Map containing liveness metadata
 */
class FaroLivenessResult(val data: HashMap<String, String>) {
    /**
     * The session's options and the liveness server's result, each under its own name.
     */
    constructor(
        sessionId: String?,
        forceMainberg: Boolean,
        checkDoubleFaceRotations: Boolean,
        rotationPositions: String?,
        result: String,
    ) : this(hashMapOf(
        "sessionId" to (sessionId ?: ""),
        "forceMainberg" to forceMainberg.toString(),
        "checkDoubleFaceRotations" to checkDoubleFaceRotations.toString(),
        "rotationPositions" to (rotationPositions ?: ""),
        "result" to result,
    ))
}
