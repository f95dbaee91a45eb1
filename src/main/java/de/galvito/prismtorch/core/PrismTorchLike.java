package de.galvito.prismtorch.core;

/** Implemented by every prism torch block so generic handlers can read its category. */
public interface PrismTorchLike {
    /**
     * Tooltips read this to find the category of a torch block item.
     */
    PrismCategory getCategory();
}
