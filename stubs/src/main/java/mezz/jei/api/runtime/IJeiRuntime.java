// Stand-in for JEI's IJeiRuntime: the overlays JEI shows; not JEI's code.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
    IIngredientListOverlay getIngredientListOverlay();

    IBookmarkOverlay getBookmarkOverlay();
}
