// Smallest declaration of ExoPlayer's MediaLoadData (library code no job reaches).
package source;

public class LoadData {
    public int dataType;
}
