// Stand-in for JEI's IIngredientType: a kind of ingredient, such as item stacks; not JEI's code.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
