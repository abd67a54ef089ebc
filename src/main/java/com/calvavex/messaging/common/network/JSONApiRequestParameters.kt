package com.calvavex.messaging.common.network

/**
 * The query parameters of a JSON:API request: included relationships, filters, paging and sort
 * order, as [paramsMap] sends them.
 */
class JSONApiRequestParameters private constructor(val paramsMap: Map<String, String>) {

    class Builder {
        private val params = LinkedHashMap<String, String>()

        fun include(vararg relationships: String) = apply { params["include"] = relationships.joinToString(",") }

        fun addFilterParam(filter: Pair<String, String>) = apply { params["filter[${filter.first}]"] = filter.second }

        fun pageSize(size: Int) = apply { params["page[size]"] = size.toString() }

        fun pageNumber(number: Int) = apply { params["page[number]"] = number.toString() }

        fun sort(order: String) = apply { params["sort"] = order }

        fun build() = JSONApiRequestParameters(params.toMap())
    }
}
