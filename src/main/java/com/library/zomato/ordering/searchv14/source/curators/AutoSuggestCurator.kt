/*
 * Turns a list of typed auto-suggest entries into data items for a universal RecyclerView list,
 * adding at most one item per entry and keeping the input order. Each entry's type string picks
 * which renderer's Data class wraps it, and the entry's payload is cast to the card class that
 * renderer expects. Entries whose type matches none of the listed strings add nothing, so they are
 * dropped from the output.
 */
package com.library.zomato.ordering.searchv14.source.curators

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestDeeplinkRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestResRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestTextRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionGenericRenderer
import com.library.zomato.ordering.searchv14.renderers.AutoSuggestionSectionHeaderRenderer
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.renderers.SeparatorRenderer
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class AutoSuggestCurator : UniversalDataCurator<List<AutoSuggestData.TypeData>> {
    override fun curateUniversalData(
        data: List<AutoSuggestData.TypeData>,
        curatorRequestData: Any?
    ): List<UniversalRvData> {
        // A new mutable list is built on every call, so empty input gives an empty list and
        // callers never share the result.
        return mutableListOf<UniversalRvData>().apply {
            data.forEach {
                // The when has no else branch, so unknown types are skipped; a payload that is not
                // the expected card class makes the as-cast throw and fails the whole call.
                when (it.type) {

                    "section_header" -> add(
                        AutoSuggestionSectionHeaderRenderer.Data(
                            it.data as AutoSuggestData.SectionHeaderCard
                        )
                    )

                    "separator" -> add(SeparatorRenderer.Data())

                    "autosuggest_res_card" -> add(
                        AutoSuggestResRenderer.Data(
                            it.data as AutoSuggestData.ResCard
                        )
                    )

                    "text_card" -> add(
                        AutoSuggestTextRenderer.Data(
                            it.data as AutoSuggestData.TextCard
                        )
                    )

                    "autosuggest_generic_card" -> add(
                        AutoSuggestionGenericRenderer.Data(
                            it.data as AutoSuggestData.GenericCard
                        )
                    )

                    "recommended_searches" -> add(
                        RecommendedSearchViewRenderer.Data(
                            it.data as AutoSuggestData.RecommendedSearchData
                        )
                    )

                    "autosuggest_deeplink_card" -> add(
                        AutoSuggestDeeplinkRenderer.Data(
                            it.data as AutoSuggestData.DeeplinkCard
                        )
                    )
                }
            }
        }
    }
}
