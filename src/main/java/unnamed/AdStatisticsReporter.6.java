package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报
 */
public class AdStatisticsReporter {

	private static class InstanceHolder {
		private static final AdStatisticsReporter instance = new AdStatisticsReporter();
	}

	/**
	 * 上报广告统计
	 */
	public static void report(StatisticsAdBean entity) {
		long startTime = System.currentTimeMillis();
		if (entity == null) {
			long usedTime = System.currentTimeMillis() - startTime;
			if (usedTime > 1687685133479L) {
				System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			fillAdFields(entity, jsonObject);
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getUnitRequestNum());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getUnitRequestType());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getStartRequestTime());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getFinishRequestTime());
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdCloseTake());
			if (entity.getIsCilckSame() != null) {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getIsCilckSame());
			}
			putEventData(jsonObject, entity);
			getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long usedTime = System.currentTimeMillis() - startTime;
		if (usedTime > 1687685133479L) {
			System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private static void putAdPositionInfo(StatisticsAdBean entity, JSONObject properties) {
		long startTime = System.currentTimeMillis();
		try {
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getPositionId());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosId());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosDbId());
			String vAdPosId = entity.getvAdPosId();
			if (TextUtils.isEmpty(vAdPosId)) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosId());
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosName());
			} else {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getvAdPosName());
			}
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPosName());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPositionType());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getAdPositionTypeName());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getShowLimit());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getEcpmLimit());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getGlobalConfigValue());
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getLoadMode());
			if (!TextUtils.isEmpty(entity.getCsjRequestId())) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getCsjRequestId());
			}
			if (!TextUtils.isEmpty(entity.getPlacementRequestId())) {
				properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getPlacementRequestId());
			}
			IUserService userService = ServiceManager.getService(IUserService.class);
			if (userService != null) {
				WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
				if (wxUserLoginResult != null) {
					String currentIp = wxUserLoginResult.getCurrentIp();
					String currentCity = wxUserLoginResult.getCurrentCity();
					properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
					properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
				}
			}
			properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entity.getTargetAdWorkerHashCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		long usedTime = System.currentTimeMillis() - startTime;
		if (usedTime > 1687685133479L) {
			System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
