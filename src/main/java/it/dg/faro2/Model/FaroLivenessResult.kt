package it.dg.faro2.Model

import java.util.HashMap

/**
 * Result of a liveness operation.
 *
 * @property data Map containing liveness metadata
 */
class FaroLivenessResult(val data: HashMap<String, String>)
