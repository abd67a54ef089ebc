/*
 * Second TypeReference subclass capturing DocumentAdapterItemFactoryHolder; its type argument
 * matches DocumentAdapterTokenA's exactly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package documents.viewall.upload

import app.document.adapter.DocumentAdapterItemFactoryHolder
import org.kodein.type.TypeReference

class DocumentAdapterTokenB : TypeReference<DocumentAdapterItemFactoryHolder>()
