/*
 * Runnable that asks the CSP for the given source bean to compute an ext result from a value and a
 * flag, then posts that result to the view model's resultLiveData. postValue lets the task run off
 * the main thread; any exception from the lookup posts null instead.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.Objects;

public final class CspExtResultTask
  implements Runnable
{
  public final LiveViewModel liveData;
  
  public final SourceBean sourceBean;
  
  public final String extValue;
  
  public final String extFlag;
  
  public final void run()
  {
    LiveViewModel viewModel = this.liveData;
    SourceBean bean = this.sourceBean;
    String value = this.extValue;
    String flag = this.extFlag;
    // Fails fast with NullPointerException before any lookup if no view model was supplied.
    Objects.requireNonNull(viewModel);
    try
    {
        String result = LiveChannelRepository.get().getCSP(bean).extResult(value, flag);
        viewModel.resultLiveData.postValue(result);
    }
    catch (Exception e)
    {
        // Observers receive null on failure, so they must treat a null result as an error rather
        // than as data.
        viewModel.resultLiveData.postValue(null);
    }
    return;
  }
  
  public CspExtResultTask(LiveViewModel viewModel, SourceBean sourceBean, String extValue, String extFlag)
  {
    this.liveData = viewModel;
    this.sourceBean = sourceBean;
    this.extValue = extValue;
    this.extFlag = extFlag;
  }
}
