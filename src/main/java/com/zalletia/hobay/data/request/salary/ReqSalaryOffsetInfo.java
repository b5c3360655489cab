/*
 * Declares an empty class without fields or methods; instances carry no data.
 */
package com.zalletia.hobay.data.request.salary;

public class ReqSalaryOffsetInfo {
}
