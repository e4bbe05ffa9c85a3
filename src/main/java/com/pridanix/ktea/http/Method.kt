package com.pridanix.ktea.http

/** HTTP method of a NetWrapper request. */
enum class Method { GET, POST }

/** HTTP method of a NetWrapperTwo request: GET sends the params as a query, POST as a JSON body. */
enum class MethodTwo { GET, POST }
