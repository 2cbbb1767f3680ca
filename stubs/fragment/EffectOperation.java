// Smallest declaration of the fragment SpecialEffectsController.Operation (a type only).
package fragment;

public class EffectOperation {
}
