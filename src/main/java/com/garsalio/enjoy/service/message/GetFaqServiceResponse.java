/*
 * Response wrapper typed with FaqResponse, which does not follow the ResponseBody naming of its
 * neighbours.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.FaqResponse;

public class GetFaqServiceResponse extends ResponseBodyWrapper<FaqResponse>{
    
}
