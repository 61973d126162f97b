/*
 * Mutable data holder for one exported document, classified by the type and kind enums declared in
 * FaroExportPackage.
 */
package it.jaldenor.faro.models.export;

public class FaroExportDocument {
	public FaroExportPackage.ExportDocType type;
	public FaroExportPackage.ExportDocKind kind;
	public String country;
	public String front;
	public String rear;
	public String photo;
	public String ocr;
}
