package com.calvavex.clients;

import org.junit.rules.TemporaryFolder;

/**
 * Gives each test its own Realm files: on the JVM, Realm keeps them in the working directory,
 * where on a device they go to the app's files.
 */
public final class RealmDirectory extends TemporaryFolder {
    private String workingDirectory;

    @Override
    protected void before() throws Throwable {
        super.before();
        workingDirectory = System.getProperty("user.dir");
        System.setProperty("user.dir", getRoot().getAbsolutePath());
    }

    @Override
    protected void after() {
        System.setProperty("user.dir", workingDirectory);
        super.after();
    }
}
