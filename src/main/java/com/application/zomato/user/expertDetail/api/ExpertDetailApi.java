package com.application.zomato.user.expertDetail.api;

import com.application.zomato.app.GsonParser;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b.u;

/**
 * Both calls hit the same endpoint; the "type" query param added by the repository picks whether a
 * whole subzone or only reviews come back.
 */
public interface ExpertDetailApi {

    /**
     * Full subzone payload, sent with type=all; the params map also carries start and count.
     */
    @f(a = "subzoneexpert.json")
    Call<ExpertSubzone.Container> fetchSubzone(@t(a = "subzone_id") int subzoneId,
                                               @t(a = "user_id") int expertId,
                                               @t(a = "hash") String hash,
                                               @u Map<String, String> params);


    /**
     * Review page only, sent with type=reviews; start is the running review offset.
     */
    @f(a = "subzoneexpert.json")
    Call<GsonParser.ReviewContainer> fetchReviews(@t(a = "subzone_id") int subzoneId,
                                                  @t(a = "user_id") int expertId,
                                                  @t(a = "hash") String hash,
                                                  @u Map<String, String> params);
}
