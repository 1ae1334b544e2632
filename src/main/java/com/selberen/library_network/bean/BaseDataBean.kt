package com.selberen.library_network.bean

// Response wrapper that carries the server's data payload.
open class BaseDataBean<T>(
    val data: T
):BaseBean()
