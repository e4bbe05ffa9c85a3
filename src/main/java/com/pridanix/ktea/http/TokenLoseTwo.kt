package com.pridanix.ktea.http

/** Posted on RxBus when a reply carries the token-lost status of the JsonStyle. */
class TokenLoseTwo
