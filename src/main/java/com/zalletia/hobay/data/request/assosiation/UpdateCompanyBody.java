/*
 * A request body type that declares no fields and no methods.
 */
package com.zalletia.hobay.data.request.assosiation;

public class UpdateCompanyBody {
}
