/*
 * Counts of app launches, total and today, plus a long, mapped by fastjson to the named JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartStats
{
	/**总启动次数*/
	@JSONField(name = "userTotalAppStartCount")
	public int totalAppStartCount;
	/**今天启动次数*/
	@JSONField(name = "userTodayAppStartCount")
	public int todayAppStartCount;
	@JSONField(name = "insertTimeMiss")
	public long missInsertTime;
}
