/*
 * Top-level export record grouping an identifier, a list of documents and the liveness lists; the
 * constructor creates both containers empty, so a new package starts with no null collections.
 */
package it.jaldenor.faro.models.export;

import java.util.ArrayList;

public class FaroExportPackage {
	public enum ExportDocType{IDENTITY_CARD,PASSPORT,INTERNATIONAL_DRIVING_LICENCE,TRANSLATION,SELFIE,OTHER};
	public enum ExportDocKind{IDENTITY_DOCUMENT,LICENSE,INTERNATIONAL_DOCUMENT,SELFIE,OTHER,SELFIE_WITH_DOCUMENT};
	public String uuid;
	public ArrayList<FaroExportDocument> documents;
	public FaroExportLiveness liveness;

	public FaroExportPackage() {
		documents = new ArrayList<FaroExportDocument>();
		liveness = new FaroExportLiveness();
	}
}
