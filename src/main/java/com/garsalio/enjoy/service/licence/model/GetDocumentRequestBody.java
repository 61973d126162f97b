package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;

/**
 * Body of the GetDocument request: only the common fields of GenericRequestBody.
 */
public class GetDocumentRequestBody extends GenericRequestBody {
}
