package app.ui3

/**
 * A row of a list built from the portal's billing or document data.
 */
interface ListItem
