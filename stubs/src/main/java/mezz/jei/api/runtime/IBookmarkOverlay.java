// Stand-in for JEI's IBookmarkOverlay: the bookmark list beside the screen; not JEI's code.
package mezz.jei.api.runtime;

import mezz.jei.api.ingredients.IIngredientType;

public interface IBookmarkOverlay {
    /** The ingredient of that type under the mouse, or null. */
    <T> T getIngredientUnderMouse(IIngredientType<T> ingredientType);
}
