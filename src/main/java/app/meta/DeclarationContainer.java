package app.meta;

/**
 * Something that holds declarations (a class, a package, ...).
 */
public interface DeclarationContainer {
}
