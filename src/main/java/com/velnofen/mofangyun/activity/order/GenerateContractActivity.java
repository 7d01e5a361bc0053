/*
 * Shows an order's contract as a PDF: it downloads the file named by the intent's URL to local
 * storage and renders it in a PDFView. If a download fails, it asks the presenter for the order
 * details. setOrderDetial then requests a new contract, switches to the order's own PDF URL, or
 * reports an error when that URL is the one that just failed. setGenerateContract downloads pdfUrl
 * again afterwards. The progress dialog opened in initData is hidden once a PDF is shown, on an
 * error, or when setGenerateContract runs.
 */
package com.velnofen.mofangyun.activity.order;

import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.base.MvpActivity;
import com.velnofen.mofangyun.model.OrderDetial;
import com.velnofen.mofangyun.model.ResultMessage;
import com.velnofen.mofangyun.persenter.GenerateContractPersenter;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.utils.LoadPrograss;
import com.velnofen.mofangyun.utils.ParamsUtils;
import com.velnofen.mofangyun.utils.SDCardUtils;
import com.velnofen.mofangyun.utils.T;
import com.velnofen.mofangyun.view.GenerateContractView;
import com.velnofen.mofangyun.witget.TitleBar;

import java.io.File;

public class GenerateContractActivity extends MvpActivity<GenerateContractView, GenerateContractPersenter> implements GenerateContractView, OnPageChangeListener, OnLoadCompleteListener{


    @BindView(R.id.generate_contract_title)
    TitleBar mTitleBar;

    @BindView(R.id.generate_contract_pdfview)
    PDFView mPDFView;

    /**
     * First page shown by showPdf; nothing here changes it from 0.
     */
    Integer pageNumber = 0;
    /**
     * Set to -1 when the intent has no OrderId extra; also names the local file, so order 42 is
     * saved as "42.pdf".
     */
    Integer orderId;

    private LoadPrograss mLoadPrograss;
    /**
     * URL being downloaded; setOrderDetial compares the order's PDF URL with it to spot a repeat
     * of the failed download.
     */
    private String pdfUrl;

    /**
     * Empty until a download finishes and the callback stores the saved path.
     */
    private String mFilePath = "";

    //pdf title
    private String title = "建材家居买卖合同";

    @Override
    public void initView() {
        // The progress dialog is created here because initData shows it straight away.
        inflateLayout(R.layout.activity_generate_contract_layout);
        initTitleBarWithback(mTitleBar,R.string.preview_contract);

        mLoadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("OrderId",-1);  //订单id
        pdfUrl = getIntent().getStringExtra("PdfUrl");  //pdf地址
        mLoadPrograss.show();
        downLoadPdf(pdfUrl);
    }

    /**
     * Opens the file saved at mFilePath and registers this activity for page-change and load
     * events, with 10 units of spacing between pages.
     */
    private void showPdf(){
        File file = new File(mFilePath);
        Uri uri = Uri.fromFile(file);

        mPDFView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .load();
    }



    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {

    }


    @Override
    public GenerateContractPersenter initPresenter() {
        return new GenerateContractPersenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this,msg);
    }

    @Override
    public void toast(int resId) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String msg) {
        // Also hides the progress dialog, so a failure does not leave it covering the screen.
        toast(msg);
        mLoadPrograss.hide();
    }

    //获取订单信息
    @Override
    public void setOrderDetial(OrderDetial orderDetial) {
        OrderDetial.Result orderResult = orderDetial.getResult();

        // Generation is requested only when the order has no PDF URL, either null or empty.
        // Otherwise that URL replaces pdfUrl and is downloaded directly, unless it is the URL whose
        // download just failed: then the error is shown instead of downloading it again.
        if(orderResult.getPdf_url()==null || orderResult.getPdf_url().equals("")){ //订单pdf不存在再生成
            // Several arguments are passed as empty strings; the order's code, customer, address,
            // products, prices, explanation and seller fill the rest.
            presenter.getCreateContract(ParamsUtils.getGeneratePdfParams(
                    orderResult.getOrderCode(),
                    orderResult.getOrderId(),
                    title,
                    "",
                    "",
                    orderResult.getCustomerName(),
                    orderResult.getCustomerPhone(),
                    orderResult.getConsigneeAddress(),
                    orderResult.getProductInfoList(),
                    orderResult.getOrderPrice(),
                    orderResult.getRealPayPrice(),
                    orderResult.getExplain(),
                    orderResult.getSellerName(),
                    orderResult.getSellerPhone(),
                    "",
                    ""
            ));
        }else if(!orderResult.getPdf_url().equals(pdfUrl)){
            pdfUrl = orderResult.getPdf_url();
            downLoadPdf(pdfUrl);
        }else{
            onError("请求失败，请重试");
        }
    }

    /**
     * The download is retried with the current pdfUrl, not with data from resultMessage, and the
     * dialog is hidden before that download reports back.
     */
    @Override
    public void setGenerateContract(ResultMessage resultMessage) {
        downLoadPdf(pdfUrl);
        mLoadPrograss.hide();
    }

    private void downLoadPdf(String url){
        // Every download for an order writes to the same file name in the savePdf directory.
        String fileName = orderId + ".pdf";
        String savePath = SDCardUtils.getPath("savePdf");
        //开启下载服务
        DownloadService.startService(this, url, savePath, fileName,new DownloadService.IFileDownloadCallback() {
            @Override
            public void fileDownloadFinish(String downloadPath) { //文件下载完毕
                mFilePath = downloadPath;
                showPdf();
                mLoadPrograss.hide();
            }

            @Override
            public void fail() {
                // Trace: intent URL A fails, so the order details are fetched; if the order has
                // URL B, B is downloaded; if B also fails, the details come back with B equal to
                // pdfUrl, and the error ends the retries.
                presenter.getOrderDetial(orderId);
            }
        });

    }

}
