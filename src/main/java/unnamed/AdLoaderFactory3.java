/*
 * Creates AdLoader3 instances for a placement id, reaching the package-private constructor and
 * timing the construction like the other helpers here.
 */
package unnamed;

public final class AdLoaderFactory3 {

    public static AdLoader3 create(String placementId) {
        long startTime = System.currentTimeMillis();
        AdLoader3 result = new AdLoader3(placementId);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
