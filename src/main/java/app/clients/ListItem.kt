package app.clients

/**
 * A row of the profile list: a practice's title, a client, or a note.
 */
interface ListItem
