package dialogs

/** The call screens' loading dialog: the app's progress dialog. */
typealias LoadingDialog = app.print.LoadingDialogHelper
