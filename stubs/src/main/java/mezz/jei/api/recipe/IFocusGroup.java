// Stand-in for JEI's API: IFocusGroup.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
