// Smallest declaration of an inlined disk-cache interface (library code no job reaches).
package provider;

import java.io.File;

import decoder.DecoderInput;
import format.FormatInfo;

public interface ConfigProvider {
    File getFile(DecoderInput input);

    void write(DecoderInput input, FormatInfo formatInfo);
}
