package com.calvavex.clients.core.celladapter

/**
 * An item shown under a sticky header: items with the same [headerTitle] share one header.
 */
interface HeaderItem {
    val headerTitle: String
}
