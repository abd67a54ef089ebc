/*
 * Creates one shared LinkRepository when the class is loaded.
 */
package app.text;

import app.link.LinkRepository;

import compat.ActivityResult;

public final class PaintDefaults {
    public static final LinkRepository defaultBuilder;

    static {
        LinkRepository linkRepository = new LinkRepository();
        // The delegate is set to the ready state only when ActivityResult.isSupported() is true;
        // otherwise it stays null.
        linkRepository.delegate = ActivityResult.isSupported() ? linkRepository.getReadyState() : null;
        defaultBuilder = linkRepository;
    }
}
