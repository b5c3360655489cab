package com.zalletia.hobay.data.response.commentary;

public class CommentaryListRes {
}
