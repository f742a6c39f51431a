/*
 * Copies intent extras into a WebBrowseActivity's public fields when ARouter injects it. Each
 * field passes its current value as the default, so an extra that is absent leaves that field
 * unchanged.
 */
package com.syvetor.drama.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class WebBrowseActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebBrowseActivity substitute = (WebBrowseActivity)target;
    // getExtras() is checked for null because getString is called on the bundle directly.
    // getIntExtra on the next line already falls back to the default when there are no extras.
    substitute.urlOrKeyWord = substitute.getIntent().getExtras() == null ? substitute.urlOrKeyWord : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.urlOrKeyWord);
    substitute.fromHome = substitute.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.fromHome);
  }
}
