package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the mapper that DataBindingUtil loads by
 * this name, joining the mappers of the packages whose bindings are built. Each added mapper
 * brings the mappers of its collectDependencies with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Order matters: a layout id goes to the first mapper that knows it. A mapper also reached
     * through another's collectDependencies is added only once, so listing it again here does no
     * harm.
     */
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new payments.zomato.ui.android.ItemHeaderDataBinderMapper());
        addMapper(new payments.zomato.paymentkit.PaymentKitDataBinderMapper());
        addMapper(new com.zomato.ui.lib.UiLibDataBinderMapper());
        addMapper(new com.zomato.ui.android.UiDataBinderMapper());
        addMapper(new com.zomato.library.payments.PaymentsDataBinderMapper());
        addMapper(new com.library.tonguestun.faworderingsdk.DataBinderMapperImpl());
        addMapper(new com.zomato.android.book.BookDataBinderMapper());
        addMapper(new com.zomato.restaurantkit.RestaurantDataBinderMapper());
        addMapper(new com.zomato.library.mediakit.MediaKitDataBinderMapper());
        addMapper(new com.application.zomato.DataBinderMapperImpl());
    }
}
