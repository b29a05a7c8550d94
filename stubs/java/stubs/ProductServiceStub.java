/*
 * Serves both goods lookups from fixed tables in protobuf. Requested products that it does not
 * hold are left out of the data map, and the status is 200 in both handlers. Cost price is fixed
 * at 60% of price, and product 203 has no extend set. A body that parseFrom rejects gets route's
 * 500 text reply.
 */
package stubs;

import com.hs.productservice.api.kdb.proto.getdetailbyidlist.ProductServiceApiKdbGetDetailByIdList;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;
import com.sun.net.httpserver.HttpServer;
import com.teldenor.constant.CodeEnums;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the product service (appcenter.product.service): answers the direct-mail and the
 * class-representative goods lookups, in protobuf, with the requested products that it holds.
 */
final class ProductServiceStub {

    /** Direct-mail goods by sku id. */
    private static final Map<Long, ProductServiceApiGetDetailByIdList.GoodCarVO> ZY = new HashMap<>();

    /** Class-representative goods by good id; 203 has no commission settings of its own. */
    private static final Map<Long, ProductServiceApiKdbGetDetailByIdList.GoodCarVO> KDB = new HashMap<>();

    static {
        ZY.put(101L, zy(12.345, 20.0, 1.239, "0.459", "0.009"));
        ZY.put(102L, zy(8.5, 9.994, 0.5, "0.3", "0.2"));
        KDB.put(201L, kdb(201, 9, 30.0, 35.0, 5.0).setExtend(extend(0.03, 0.02, 0.10, 0.05, 1)).build());
        KDB.put(202L, kdb(202, 9, 15.5, 18.0, 3.0).setExtend(extend(0.20, 0.10, 1.00, 0.50, 2)).build());
        KDB.put(203L, kdb(203, 9, 9.9, 12.0, 2.0).build());
    }

    static HttpServer serve(int port) throws IOException {
        HttpServer server = StandIns.server(port);
        StandIns.route(server, "/productservice/productapi/hszy/goods/getDetailByIdList", exchange -> {
            ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO request =
                    ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO.parseFrom(exchange.getRequestBody());
            ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult.Builder response =
                    ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult.newBuilder()
                            .setStatus(CodeEnums.SUCCESS.getCode()).setMsg(CodeEnums.SUCCESS.getMsg());
            for (ProductServiceApiGetDetailByIdList.GoodIdDTO good : request.getGoodsList()) {
                if (ZY.containsKey(good.getSkuId())) {
                    response.putData(good.getSkuId(), ZY.get(good.getSkuId()));
                }
            }
            StandIns.proto(exchange, response.build());
        });
        StandIns.route(server, "/productservice/productapi/kdb/goods/getDetailByIdList", exchange -> {
            ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest request =
                    ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest.parseFrom(exchange.getRequestBody());
            ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse.Builder response =
                    ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse.newBuilder()
                            .setStatus(CodeEnums.SUCCESS.getCode()).setMsg(CodeEnums.SUCCESS.getMsg());
            for (ProductServiceApiKdbGetDetailByIdList.GoodIdVO good : request.getGoodsList()) {
                if (KDB.containsKey(good.getGoodId())) {
                    response.putData(good.getGoodId(), KDB.get(good.getGoodId()));
                }
            }
            StandIns.proto(exchange, response.build());
        });
        return server;
    }

    private static ProductServiceApiGetDetailByIdList.GoodCarVO zy(double price, double originalPrice,
            double justCommission, String opAfterTax, String recommendAfterTax) {
        return ProductServiceApiGetDetailByIdList.GoodCarVO.newBuilder()
                .setPrice(price).setOriginalPrice(originalPrice)
                .setExtend(ProductServiceApiGetDetailByIdList.CommunitySkuExtendVO.newBuilder()
                        .setJustCommission(justCommission)
                        .setOpAfterTaxCommission(opAfterTax)
                        .setRecommendAfterTaxCommission(recommendAfterTax))
                .build();
    }

    private static ProductServiceApiKdbGetDetailByIdList.GoodCarVO.Builder kdb(long goodId, long storeId,
            double price, double originalPrice, double extensionFee) {
        return ProductServiceApiKdbGetDetailByIdList.GoodCarVO.newBuilder()
                .setGoodId(goodId).setStoreId(storeId).setPrice(price).setCostPrice(price * 0.6)
                .setOriginalPrice(originalPrice).setExtensionFee(extensionFee);
    }

    /** type 1: the commissions are ratios of the extension fee; type 2: fixed amounts. */
    private static ProductServiceApiKdbGetDetailByIdList.CommunitySkuExtendVO extend(double store,
            double operator, double vip, double parent, int type) {
        return ProductServiceApiKdbGetDetailByIdList.CommunitySkuExtendVO.newBuilder()
                .setStoreCommission(store).setOperatorCommission(operator)
                .setVipCommission(vip).setParentCommission(parent)
                .setStoreCmmType(type).setOperatorType(type).setVipType(type).setParentType(type)
                .build();
    }
}
