package com.zalletia.hobay.data.request.commentary;

public class CommentaryReq {
}
