/*
 * Holds two string lists, both created empty so callers can add entries directly.
 */
package it.jaldenor.faro.models.export;

import java.util.ArrayList;

public class FaroExportLiveness {
	public ArrayList<String> normal = new ArrayList<String>();
	public ArrayList<String> eyesClosed = new ArrayList<String>();
}
