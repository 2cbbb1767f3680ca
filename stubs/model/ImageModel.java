// Smallest declaration of the model type of a generated Glide load overload (library code no job reaches).
package model;

public interface ImageModel {
}
