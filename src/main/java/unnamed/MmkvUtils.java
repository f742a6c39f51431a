package unnamed;

import com.tencent.mmkv.MMKV;

import com.telmeno.core.base.utils.MmkvFactory;

public class MmkvUtils {
    public static MMKV openStore(String name){
        long startTime = System.currentTimeMillis();

        MMKV mmkv = MmkvFactory.getMmkv(name);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1687685133583L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mmkv;
    }
}
