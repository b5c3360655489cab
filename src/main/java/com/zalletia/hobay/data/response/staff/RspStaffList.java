package com.zalletia.hobay.data.response.staff;

public class RspStaffList {
}
