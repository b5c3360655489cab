package com.zalletia.hobay.data.response.version;

public class VersionCodeInfo {
}
