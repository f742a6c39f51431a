/*
 * Twenty-three string constants, each decoded by StringDecoder when the interface is first
 * initialized and shared unchanged afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants3 {
    /**
     * Each field runs one decode call during class initialization, so an exception in any of them
     * stops the whole interface from loading.
     */
    String valueA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueI = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueK = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueL = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueM = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueO = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueP = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueR = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueT = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueV = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueW = StringDecoder.decode(new byte[]{}, new byte[]{});
}
