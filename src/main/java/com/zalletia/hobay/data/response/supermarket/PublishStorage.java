package com.zalletia.hobay.data.response.supermarket;

public class PublishStorage {
}
