package app.data.repository

/** The client's document requests, of every kind, as the portal lists them (a list document). */
typealias FetchDocumentRequests = app.auth2.FetchDocumentIndex
