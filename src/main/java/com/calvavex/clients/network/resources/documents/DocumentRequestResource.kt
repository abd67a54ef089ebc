/*
 * Models the document-request resources read through the jsonapi2 library, with one class for each
 * JSON:API type string. A sealed base declares the five fields that every variant shares. Callers
 * can therefore read the title, timestamps, status and PDF flag without knowing which variant they
 * hold. Consent and Stored add file metadata fields. Every constructor parameter has an
 * empty-string default, so each subclass can be built with no arguments.
 */
package com.calvavex.clients.network.resources.documents

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Sealed, so subclasses are confined to this package and module, and a when over them can be
 * exhaustive without an else branch.
 */
sealed class DocumentRequestResource : Resource() {

    abstract val documentTitle: String
    /**
     * Timestamps stay as raw strings. Nothing here parses or orders them.
     */
    abstract val updatedAt: String
    abstract val createdAt: String
    abstract val status: String
    /**
     * Held as a String, not a Boolean, so callers must interpret its text themselves.
     */
    abstract val hasDocumentPdf: String

    /**
     * Decoding picks this class by matching this type string exactly against the resource's
     * JSON:API type. Changing either side breaks that match.
     */
    @JsonApi(type = "documentRequestCreditCardInfos")
    data class CreditCard(override val documentTitle: String = "",
                          override val updatedAt: String = "",
                          override val createdAt: String = "",
                          override val status: String = "",
                          override val hasDocumentPdf: String = "") : DocumentRequestResource()

    /**
     * Consent is the only variant that also carries the document body and document type.
     */
    @JsonApi(type = "documentRequestConsentDocuments")
    data class Consent(override val documentTitle: String = "",
                       override val updatedAt: String = "",
                       override val createdAt: String = "",
                       override val status: String = "",
                       override val hasDocumentPdf: String = "",
                       val documentBody: String = "",
                       val documentType: String = "",
                       val documentExt: String = "",
                       val documentMimeType: String = "") : DocumentRequestResource()

    @JsonApi(type = "documentRequestContactInfos")
    data class Contact(override val documentTitle: String = "",
                       override val updatedAt: String = "",
                       override val createdAt: String = "",
                       override val status: String = "",
                       override val hasDocumentPdf: String = "") : DocumentRequestResource()

    /**
     * Like Contact, this class adds nothing to the shared fields. It differs only in its type
     * string.
     */
    @JsonApi(type = "documentRequestQuestionnaires")
    data class Questionnaires(override val documentTitle: String = "",
                              override val updatedAt: String = "",
                              override val createdAt: String = "",
                              override val status: String = "",
                              override val hasDocumentPdf: String = "") : DocumentRequestResource()

    @JsonApi(type = "documentRequestGoodFaithEstimates")
    data class RequestGoodFaithEstimates(override val documentTitle: String = "",
                                         override val updatedAt: String = "",
                                         override val createdAt: String = "",
                                         override val status: String = "",
                                         override val hasDocumentPdf: String = "") : DocumentRequestResource()

    @JsonApi(type = "documentRequestNotes")
    data class RequestNotes(override val documentTitle: String = "",
                            override val updatedAt: String = "",
                            override val createdAt: String = "",
                            override val status: String = "",
                            override val hasDocumentPdf: String = "") : DocumentRequestResource()

    /**
     * Stored carries the extension and MIME type but, unlike Consent, has no body or document
     * type.
     */
    @JsonApi(type = "documentRequestStoredDocuments")
    data class Stored(override val documentTitle: String = "",
                      override val updatedAt: String = "",
                      override val createdAt: String = "",
                      override val status: String = "",
                      override val hasDocumentPdf: String = "",
                      val documentExt: String = "",
                      val documentMimeType: String = "") : DocumentRequestResource()
}
