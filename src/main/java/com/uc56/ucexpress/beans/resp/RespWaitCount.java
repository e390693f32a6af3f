/*
 * Response wrapper over RespBase that carries a DataWaitCount payload through getData and setData.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.DataWaitCount;

public class RespWaitCount extends RespBase {
   private DataWaitCount data;

   public DataWaitCount getData() {
      return data;
   }

   public void setData(DataWaitCount data) {
      this.data = data;
   }
}
