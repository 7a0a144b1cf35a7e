// Stand-in for JEI's IIngredientListOverlay: the ingredient list beside the screen; not JEI's code.
package mezz.jei.api.runtime;

import mezz.jei.api.ingredients.IIngredientType;

public interface IIngredientListOverlay {
    /** The ingredient of that type under the mouse, or null. */
    <T> T getIngredientUnderMouse(IIngredientType<T> ingredientType);
}
